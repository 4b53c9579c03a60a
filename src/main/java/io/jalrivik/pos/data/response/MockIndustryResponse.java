package io.jalrivik.pos.data.response;

import io.jalrivik.pos.data.model.onboarding.Industry;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class MockIndustryResponse {
    private List<Industry> industries;
}
