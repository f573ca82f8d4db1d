package subtitle;

/** The output options that a parse call takes. */
public final class ParserOutput {}
