/*
 * Exposes business through a getter only. No setter is declared, so the field stays null unless
 * filled by other means, and toString then prints business=null.
 */
package io.jalrivik.pos.data.response;

import io.jalrivik.pos.data.model.Business;

public class PatchBusinessSuccessResponse {
    private Business business;

    public Business getBusiness() {
        return business;
    }

    @Override
    public String toString() {
        return "PatchBusinessSuccessResponse{" +
                "business=" + business +
                '}';
    }
}
