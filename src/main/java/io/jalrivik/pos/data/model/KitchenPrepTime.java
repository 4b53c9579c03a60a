/*
 * Empty serializable type with no fields or methods of its own.
 */
package io.jalrivik.pos.data.model;

import java.io.Serializable;

public class KitchenPrepTime implements Serializable {
}
