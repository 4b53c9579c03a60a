/*
 * Wraps a list of Industry entries. The list has no initializer, so it is null unless filled from
 * outside.
 */
package io.jalrivik.pos.data.response;

import io.jalrivik.pos.data.model.onboarding.Industry;

import java.util.List;

public class MockIndustryResponse {
    private List<Industry> industries;

    public List<Industry> getIndustries() {
        return industries;
    }
}
