/*
 * Turns either an add-on group or a variant group into one selectable group shape, so both kinds
 * can be handled alike. Each constructor copies the group's id and name, sets the selection
 * bounds, and wraps every child type in an AddonHybridType that carries the group's id. The
 * selected count starts at zero and both animation flags start false; all of these change
 * afterwards only through the setters.
 */
package io.jalrivik.pos.data.model.register;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import io.jalrivik.pos.data.domain.AddOnData;
import io.jalrivik.pos.data.domain.VariantData;

import java.util.List;

public class AddonHybrid {

    private String id;
    private String typeName;
    /**
     * Starts at 0 in both constructors; nothing in this class compares it with the minimum or
     * maximum.
     */
    private Integer selectedCount;
    private Integer minimumSelectionCount;
    private Integer maximumSelectionCount;
    private List<AddonHybridType> addonHybridLists;
    /**
     * True only for groups built from VariantData; the add-on constructor keeps it false.
     */
    private boolean variant = false;
    private boolean animateBackground;
    private boolean animateRequired;

    /**
     * Mandatory add-ons get a minimum of 1 and optional ones 0, while the maximum is copied as
     * given, so a mandatory group with a maximum of 3 ends up with bounds 1 to 3.
     */
    public AddonHybrid(AddOnData addOnData) {
        id = addOnData.getId();
        typeName = (addOnData.getName());
        selectedCount = (0);
        minimumSelectionCount = (addOnData.isMandatory() ? 1 : 0);
        maximumSelectionCount = (addOnData.getMaxSelectionsAllowed());
        variant = false;
        // Passing the group id into each AddonHybridType lets every child carry the id of the
        // group it came from.
        addonHybridLists = (Stream.of(addOnData.getTypes()).map(type -> new AddonHybridType(type, addOnData.getId())).collect(Collectors.toList()));
    }

    public AddonHybrid(VariantData variantData) {
        id = (variantData.getId());
        typeName = (variantData.getName());
        selectedCount = (0);
        // Variant groups are fixed at exactly one choice, with minimum and maximum both 1.
        minimumSelectionCount = (1);
        maximumSelectionCount = (1);
        variant = true;
        addonHybridLists = (Stream.of(variantData.getTypes()).map(variantTypeData -> new AddonHybridType(variantTypeData, variantData.getId())).collect(Collectors.toList()));
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public Integer getSelectedCount() {
        return selectedCount;
    }

    public void setSelectedCount(Integer selectedCount) {
        this.selectedCount = selectedCount;
    }

    public Integer getMinimumSelectionCount() {
        return minimumSelectionCount;
    }

    public void setMinimumSelectionCount(Integer minimumSelectionCount) {
        this.minimumSelectionCount = minimumSelectionCount;
    }

    public List<AddonHybridType> getAddonHybridLists() {
        return addonHybridLists;
    }

    public void setAddonHybridLists(List<AddonHybridType> addonHybridLists) {
        this.addonHybridLists = addonHybridLists;
    }

    public boolean isVariant() {
        return variant;
    }

    public void setVariant(boolean variant) {
        this.variant = variant;
    }

    public void setAnimateBackground(boolean animateBackground) {
        this.animateBackground = animateBackground;
    }

    public boolean isAnimateBackground() {
        return animateBackground;
    }

    public Integer getMaximumSelectionCount() {
        return maximumSelectionCount;
    }

    public void setMaximumSelectionCount(Integer maximumSelectionCount) {
        this.maximumSelectionCount = maximumSelectionCount;
    }

    public boolean isAnimateRequired() {
        return animateRequired;
    }

    public void setAnimateRequired(boolean animateRequired) {
        this.animateRequired = animateRequired;
    }
}
