/*
 * Wraps a predicate so that filters can be combined by CriteriaBuilder.
 */
package io.jalrivik.pos.util.criteria;

import com.annimon.stream.function.Predicate;

public interface Criteria<T> {
    Predicate<T> getCriteria();
}
