package io.jalrivik.pos.data;

/**
 * Base of the app's API url holders (see io.jalrivik.pos.api.ApiUrl).
 */
public class ApiUrlCommon {
}
