/*
 * Read-only serializable category with an id, a name, an int priority and an active flag; nothing
 * in the class orders or filters by priority.
 */
package io.jalrivik.pos.data.model.product;

import java.io.Serializable;

public class Category implements Serializable {
    private String categoryId;
    private String name;
    private int priority;
    private boolean active;

    public String getCategoryId() {
        return categoryId;
    }

    public String getName() {
        return name;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isActive() {
        return active;
    }
}
