/*
 * Subclasses ApiUrlCommon without adding any members.
 */
package io.jalrivik.pos.api;

import io.jalrivik.pos.data.ApiUrlCommon;

public class ApiUrl extends ApiUrlCommon {


}
