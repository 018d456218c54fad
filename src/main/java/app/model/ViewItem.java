/*
 * Immutable holder of a View, an int id and a label, with a builder that fixes view and id up
 * front and lets the label be added later.
 */
package app.model;

import android.view.View;

public final class ViewItem{
    public final View view;
    public final int id;
    public final String label;
    public ViewItem(final View view, final int id, final String label){
        this.view = view;
        this.id = id;
        this.label = label;
    }
    public static final class ViewItemBuilder{
        private final int id;
        private final View view;
        /**
         * Stays null unless withLabel is called, so built items may carry a null label.
         */
        private String label;
        public ViewItemBuilder(final View view, final int id){
            this.view = view;
            this.id = id;
        }
        public ViewItem build(){
            return new ViewItem(view,id,label);
        }
        public ViewItemBuilder withLabel(final String label){
            this.label = label;
            // Returning this allows chaining, e.g. new ViewItemBuilder(v,
            // 3).withLabel("x").build().
            return this;
        }
    }
}
