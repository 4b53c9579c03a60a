/*
 * Stores a copy of a tax in Realm: its id, rate, name, restricted collection methods, the ids of
 * taxes it depends on, and whether the tax is included in the price. The public getters and
 * setters never touch the fields directly. They go through the realmGet$ and realmSet$ methods of
 * the Realm proxy interface, so a managed proxy subclass can send them to the database, while an
 * unmanaged instance uses the plain fields. The TaxItem constructor builds one of these from a
 * TaxItem by copying its values into fresh RealmLists.
 */
package io.jalrivik.pos.data.model.purchase;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;
import io.realm.io_jalrivik_pos_data_model_purchase_TaxElementDataRealmProxyInterface;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.collections.CollectionUtils;

@RealmClass
public class TaxElementData implements RealmModel, Serializable,
        io_jalrivik_pos_data_model_purchase_TaxElementDataRealmProxyInterface {

    /**
     * The Realm primary key, so no two stored objects can share the same id.
     */
    @PrimaryKey
    private String id;

    private float rate;

    private String name;

    private RealmList<String> restrictedCollectionMethods;

    private RealmList<String> dependsOnTaxIds;

    private boolean isIncludedInPrice;

    /**
     * The no-argument constructor Realm needs. When the instance is a Realm proxy, it first
     * injects the object context so the accessors work.
     */
    public TaxElementData(){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public TaxElementData(TaxItem taxItem){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.setId(taxItem.getId());
        // The rate goes through BigDecimal, and floatValue then narrows it to float precision.
        this.setRate(new BigDecimal(taxItem.getRate()).floatValue());
        this.setName(taxItem.getName());
        // Both lists are always replaced with new empty RealmLists. Items are copied only when the
        // source list is neither null nor empty, so on an unmanaged object the list getters return
        // a list, never null, right after this constructor.
        this.setRestrictedCollectionMethods(new RealmList<String>());
        if(CollectionUtils.isNotEmpty(taxItem.getRestrictedCollectionMethods())){
            this.getRestrictedCollectionMethods().addAll(taxItem.getRestrictedCollectionMethods());
        }
        this.setDependsOnTaxIds(new RealmList<String>());
        if(CollectionUtils.isNotEmpty(taxItem.getDependsOnTaxIds())){
            this.getDependsOnTaxIds().addAll(taxItem.getDependsOnTaxIds());
        }
        this.setIncludedInPrice(taxItem.isIncludedInPrice());
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public float getRate() {
        return realmGet$rate();
    }

    public void setRate(float rate) {
        realmSet$rate(rate);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public RealmList<String> getRestrictedCollectionMethods() {
        return realmGet$restrictedCollectionMethods();
    }

    public void setRestrictedCollectionMethods(RealmList<String> restrictedCollectionMethods) {
        realmSet$restrictedCollectionMethods(restrictedCollectionMethods);
    }

    public RealmList<String> getDependsOnTaxIds() {
        return realmGet$dependsOnTaxIds();
    }

    public void setDependsOnTaxIds(RealmList<String> dependsOnTaxIds) {
        realmSet$dependsOnTaxIds(dependsOnTaxIds);
    }

    public boolean isIncludedInPrice() {
        return realmGet$isIncludedInPrice();
    }

    public void setIncludedInPrice(boolean includedInPrice) {
        realmSet$isIncludedInPrice(includedInPrice);
    }

    /**
     * These interface methods are the raw field accessors; the untyped RealmList comes from the
     * proxy interface's signatures.
     */
    @Override
    public RealmList realmGet$dependsOnTaxIds() {
        return dependsOnTaxIds;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$isIncludedInPrice() {
        return isIncludedInPrice;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public float realmGet$rate() {
        return rate;
    }

    @Override
    public RealmList realmGet$restrictedCollectionMethods() {
        return restrictedCollectionMethods;
    }

    @Override
    public void realmSet$dependsOnTaxIds(RealmList dependsOnTaxIds) {
        this.dependsOnTaxIds = dependsOnTaxIds;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$isIncludedInPrice(boolean isIncludedInPrice) {
        this.isIncludedInPrice = isIncludedInPrice;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$rate(float rate) {
        this.rate = rate;
    }

    @Override
    public void realmSet$restrictedCollectionMethods(RealmList restrictedCollectionMethods) {
        this.restrictedCollectionMethods = restrictedCollectionMethods;
    }
}
