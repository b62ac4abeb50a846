/*
 * Item base type whose getLabel returns an empty string unless a subclass overrides it.
 */
package app.core;

public abstract class LabeledItem extends BaseItem {
    public String getLabel() {
        return "";
    }
}
