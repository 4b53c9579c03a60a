package io.jalrivik.pos.data.model;

import java.io.Serializable;

/**
 * Base type of the kitchen preparation estimation settings stored in the store front configs.
 */
public class KitchenPrepTime implements Serializable {
}
