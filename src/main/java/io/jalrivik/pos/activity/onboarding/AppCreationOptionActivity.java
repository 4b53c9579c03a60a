/*
 * The option screen itself adds no members and runs entirely on its common base.
 */
package io.jalrivik.pos.activity.onboarding;

public class AppCreationOptionActivity extends AppCreationOptionActivityCommon {



}
