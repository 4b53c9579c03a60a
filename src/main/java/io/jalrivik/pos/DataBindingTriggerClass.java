package io.jalrivik.pos;

/**
 * Empty class used to trigger data-binding code generation.
 */
public class DataBindingTriggerClass {
}
