/*
 * Mutable, serializable promo plan built on Request. On top of what Request holds, it adds an id,
 * business id, promo code, title, description, timezone, an ACTIVE or INACTIVE status, and nested
 * criteria and period objects. Every field has a setter, and all but description and timezone also
 * have a getter. toString lists each of these fields and embeds whatever the criteria and period
 * objects print.
 */
package io.jalrivik.pos.data.model;

import io.jalrivik.pos.data.request.Request;

import java.io.Serializable;

public class PromoPlan extends Request implements Serializable {
    private String id;
    private String businessId;
    private String promoCode;
    private String title;
    private String description;
    /**
     * Stored as a plain string with no validation, and nothing in this class applies it to the
     * period.
     */
    private String timezone;
    /**
     * Null until setStatus is called; toString then prints null rather than failing.
     */
    private Status status;
    private PromoCriteria promoCriteria;
    private PromoPeriod promoPeriod;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public PromoCriteria getPromoCriteria() {
        return promoCriteria;
    }

    public void setPromoCriteria(PromoCriteria promoCriteria) {
        this.promoCriteria = promoCriteria;
    }

    public PromoPeriod getPromoPeriod() {
        return promoPeriod;
    }

    public void setPromoPeriod(PromoPeriod promoPeriod) {
        this.promoPeriod = promoPeriod;
    }

    /**
     * Only two states exist; an unset status is null, not a third value.
     */
    public enum Status {
        ACTIVE, INACTIVE
    }

    @Override
    public String toString() {
        return "PromoPlan{" +
                "id='" + id + '\'' +
                ", businessId='" + businessId + '\'' +
                ", promoCode='" + promoCode + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", timezone='" + timezone + '\'' +
                ", status=" + status +
                ", promoCriteria=" + promoCriteria +
                ", promoPeriod=" + promoPeriod +
                '}';
    }
}
