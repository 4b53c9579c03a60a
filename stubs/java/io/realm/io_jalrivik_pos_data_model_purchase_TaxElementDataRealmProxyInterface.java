// Stand-in for the accessor interface Realm's annotation processor generates for TaxElementData
// (Realm Java 10; the processor is not part of this build).
package io.realm;

public interface io_jalrivik_pos_data_model_purchase_TaxElementDataRealmProxyInterface {
    String realmGet$id();

    void realmSet$id(String value);

    float realmGet$rate();

    void realmSet$rate(float value);

    String realmGet$name();

    void realmSet$name(String value);

    RealmList<String> realmGet$restrictedCollectionMethods();

    void realmSet$restrictedCollectionMethods(RealmList<String> value);

    RealmList<String> realmGet$dependsOnTaxIds();

    void realmSet$dependsOnTaxIds(RealmList<String> value);

    boolean realmGet$isIncludedInPrice();

    void realmSet$isIncludedInPrice(boolean value);
}
