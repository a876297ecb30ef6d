/*
 * Names two ways of laying out items: as a grid or as a list.
 */
package app.adapters;

public enum LayoutMode {
    GRID,
    LIST;
}
