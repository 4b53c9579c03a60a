/*
 * Empty class with no fields or methods.
 */
package io.jalrivik.pos.data;

public class ApiUrlCommon {
}
