/*
 * Turns tax responses into TaxElement models. Only ids listed in the additions set are kept, each
 * is marked exempted when its id is also in the deductions set, and the result is sorted by name.
 */
package io.jalrivik.pos.util.helper;

import io.jalrivik.pos.data.model.tax.TaxElement;
import io.jalrivik.pos.data.response.TaxItemResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class TaxHelper {

    /**
     * Example: additions {A, B}, deductions {B}, and responses A "VAT", B "Levy", C "Duty" give
     * [Levy exempted, VAT not exempted], with C dropped. The output order follows the names, not
     * the input order.
     */
    public static List<TaxElement> getFilteredTaxElements(List<TaxItemResponse> businessTaxAdditionalInfoItems,
                                                          Set<String> taxDeductions,
                                                          Set<String> taxAdditions) {

        List<TaxElement> taxElementsToReturn = new ArrayList<>();
        for (TaxItemResponse taxElement: businessTaxAdditionalInfoItems) {
            if (taxAdditions.contains(taxElement.getId())){
                TaxElement taxElementToAdd = new TaxElement();
                taxElementToAdd.setId(taxElement.getId());
                taxElementToAdd.setName(taxElement.getName());
                taxElementToAdd.setRate(taxElement.getRate());
                taxElementToAdd.setIncludedInPrice(taxElement.isIncludedInPrice());
                taxElementToAdd.setExempted(taxDeductions.contains(taxElement.getId()));
                taxElementsToReturn.add(taxElementToAdd);
            }
        }
        sortTaxElementsAlphabetically(taxElementsToReturn);
        return taxElementsToReturn;
    }

    private static void sortTaxElementsAlphabetically(List<TaxElement> taxElementToSort) {
        // String.compareTo is case-sensitive, so names starting with an uppercase letter sort
        // before those starting with a lowercase one.
        Collections.sort(taxElementToSort, (taxElementOne, taxElementTwo) ->
                taxElementOne.getName().compareTo(taxElementTwo.getName()));
    }

}
