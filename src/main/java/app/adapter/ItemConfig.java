/*
 * Immutable item configuration copied from a mutable Builder: a required item layout resource id
 * and an optional header resource id.
 */
package app.adapter;

public final class ItemConfig {
    public final transient Integer itemResourceId;
    public final transient Integer headerResourceId;

    public ItemConfig(Builder builder) {
        this.itemResourceId = builder.itemResourceId;
        this.headerResourceId = builder.headerResourceId;

        // A null header id is accepted, and SectionAdapter treats it as having no header; a null
        // item id fails construction.
        if (this.itemResourceId == null) {
                throw new IllegalArgumentException("Either itemResourceId or itemViewWillBeProvided must be set");
        }

    }

    public static class Builder {
        public transient Integer itemResourceId;
        public transient Integer headerResourceId;

        public Builder() {
        }
    }
}
