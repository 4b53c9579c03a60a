/*
 * Holds a notification's title, subtitle and integer image reference, set through the constructor
 * or the fluent Builder, and exposes them only through toString.
 */
package io.jalrivik.pos.cloud.notification.data;

public class NotificationData {
    private String title;
    private String subtitle;
    private int imageRef;

    public NotificationData(String title, String subtitle, int imageRef) {
        this.title = title;
        this.subtitle = subtitle;
        this.imageRef = imageRef;
    }

    /**
     * Each setter returns the builder for chaining; fields never set reach build as null strings
     * and an image reference of 0.
     */
    public static class Builder {
        private String title;
        private String subtitle;
        private int imageRef;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder setImageRef(int imageRef) {
            this.imageRef = imageRef;
            return this;
        }

        /**
         * Each call creates a new NotificationData from the current values, so one builder can
         * produce several objects.
         */
        public NotificationData build() {
            return new NotificationData(title, subtitle, imageRef);
        }
    }

    @Override
    public String toString() {
        return "NotificationData{" +
                "title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", imageRef=" + imageRef +
                '}';
    }
}
