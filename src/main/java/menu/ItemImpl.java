package menu;

/** A menu item that belongs to its owner item and keeps an active state through its handle. */
public final class ItemImpl implements Item {
    public final Item owner;
    public final Handle handle = new Handle();

    public ItemImpl(final Item owner) {
        this.owner = owner;
    }

    public static final class Handle {
        private final State state = new State();

        public State getState() {
            return this.state;
        }
    }

    public static final class State {
        private boolean active = true;

        public void setActive(final boolean active) {
            this.active = active;
        }

        public boolean isActive() {
            return this.active;
        }
    }
}
