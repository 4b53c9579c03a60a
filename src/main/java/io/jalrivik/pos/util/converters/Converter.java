/*
 * Generic one-method contract turning a source of type S into a target of type T.
 */
package io.jalrivik.pos.util.converters;

public interface Converter<S, T> {
    T convert(S txObj);
}
