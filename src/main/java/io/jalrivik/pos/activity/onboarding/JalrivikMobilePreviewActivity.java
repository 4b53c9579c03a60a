/*
 * A preview screen that adds no members to the class it extends.
 */
package io.jalrivik.pos.activity.onboarding;

public class JalrivikMobilePreviewActivity extends JalrivikMobilePreviewActivityCommon {

}
