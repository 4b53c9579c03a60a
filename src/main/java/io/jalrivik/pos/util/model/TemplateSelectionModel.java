/*
 * Describes one selectable template entry for a view: a name, an image, a click listener, and
 * flags for tinting and selection. The constructor is private, so instances come only from the
 * nested Builder. After building, the setters can still change each field.
 */
package io.jalrivik.pos.util.model;

import android.graphics.drawable.Drawable;
import android.view.View;

public class TemplateSelectionModel {
    private String name;
    private View.OnClickListener onClickListener;
    private Drawable image;
    private boolean tint = false;
    private boolean selected = false;

    /**
     * Copies each builder field once, so later builder calls do not affect this instance and one
     * builder can build several instances.
     */
    private TemplateSelectionModel(Builder builder){
        this.name = builder.name;
        this.onClickListener = builder.onClickListener;
        this.image = builder.image;
        this.tint = builder.tint;
        this.selected = builder.selected;
    }

    /**
     * Selection can change after building, unlike the other flags, which also have setters but are
     * usually fixed at build time.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public Drawable getImage() {
        return image;
    }

    public void setImage(Drawable image) {
        this.image = image;
    }

    public boolean isTint() {
        return tint;
    }

    public boolean isSelected(){
        return this.selected;
    }

    public void setTint(boolean tint) {
        this.tint = tint;
    }

    /**
     * Each method sets one field and returns the same builder for chaining, for example new
     * Builder().name("A").tint(true).build(). Fields left unset stay null or false.
     */
    public static class Builder{
        private String name;
        private View.OnClickListener onClickListener;
        private Drawable image;
        private boolean tint = false;
        private boolean selected = false;

        public Builder() {
        }

        public Builder name(String name){
            this.name = name;
            return this;
        }

        public Builder onClickListener(View.OnClickListener onClickListener){
            this.onClickListener = onClickListener;
            return this;
        }

        public Builder image(Drawable image){
            this.image = image;
            return this;
        }

        public Builder tint(boolean tint){
            this.tint = tint;
            return this;
        }
        public Builder selected(boolean selected){
            this.selected = selected;
            return this;
        }

        /**
         * Works even with nothing set, giving a model with a null name, image and listener.
         */
        public TemplateSelectionModel build(){
            return new TemplateSelectionModel(this);
        }
    }
}
