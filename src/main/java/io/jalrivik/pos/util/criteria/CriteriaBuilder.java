/*
 * Static helpers that build predicates out of Criteria.
 */
package io.jalrivik.pos.util.criteria;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;

import java.util.Collection;

public class CriteriaBuilder {

    /**
     * Ignores its argument, so the unchecked cast in truePredicate holds for any T.
     */
    private static final Predicate TRUE = o -> true;

    private CriteriaBuilder() {
    }


    @SuppressWarnings("unchecked")
    public static <T> Predicate<T> truePredicate() {
        return TRUE;
    }

    public static <T> Predicate<T> andAll(Collection<? extends Criteria<T>> criteria) {
        // Folds all predicates with AND, starting from TRUE. An empty collection yields a
        // predicate that accepts everything.
        return Stream.of(criteria).map(Criteria::getCriteria).reduce(truePredicate(), Predicate.Util::and);
    }
}
