// Stand-in for EasyImage (pl.aprilapps.easyphotopicker, not served by the project's Maven registries):
// callbacks with no-op error and cancel handling.
package pl.aprilapps.easyphotopicker;

public abstract class DefaultCallback implements EasyImage.Callbacks {

    @Override
    public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
    }

    @Override
    public void onCanceled(EasyImage.ImageSource source, int type) {
    }
}
