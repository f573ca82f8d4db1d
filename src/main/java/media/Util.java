package media;

public final class Util {
    public static final String NAME = "media";

    private Util() {}
}
