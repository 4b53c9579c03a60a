#!/usr/bin/env bash
# Android resource step of the plain-Maven build (exec-maven-plugin, phase generate-sources).
#
#   android-res.sh <basedir> <buildDir> <classesDir> <testClassesDir> <aarList> <testAarList> [extraRPackages] [rPackage]
#
# [rPackage]: the package of the app's R class when it differs from the manifest's package (the
# application id), like Gradle's namespace vs applicationId.
#
# <aarList>/<testAarList>: written by maven-dependency-plugin:build-classpath (includeTypes=aar,
# includeScope runtime / test): .aar paths in Maven resolution order (direct deps first), ':'-separated.
#
# 1. unpacks every aar into <buildDir>/aars/<name>/ and the classes of its classes.jar (+ libs/*.jar)
#    into <classesDir> (target/classes) -> on kotlinc's, javac's and surefire's classpath.
#    aars only in the test list (androidx.test:monitor... from robolectric): classes only, into
#    <testClassesDir>.
# 2. copies each aar's res/ to <buildDir>/lib-res/<name>/ and rewrites the aapt2-only constructs that
#    Debian's aapt (aapt1, Android 10) rejects.
# 3. ONE aapt run for app + libraries: the app's R.java (+ R.txt of all ids) and the binary resource
#    apk <buildDir>/resources.ap_; then build-tools/LibR.java writes an R.java for every library
#    package whose R.txt is non-empty (only that library's symbols, with the app's ids).
#    R_MODE=extra-packages uses aapt --extra-packages instead (every library R gets ALL symbols:
#    same result, ~4 s more javac here, grows with packages x symbols).
#    [extraRPackages] (':'-separated, e.g. the package of an in-tree merged module that imports its
#    own R) always goes through aapt --extra-packages: a full copy of the app's R.
# 4. writes <testClassesDir>/com/android/tools/test_config.properties for Robolectric.
set -euo pipefail

BASEDIR=$1
BUILD=$2
CLASSES=$3
TEST_CLASSES=$4
AAR_LIST=$5
TEST_AAR_LIST=${6:-}
EXTRA_R_PACKAGES=${7:-}
R_PACKAGE=${8:-}

FRAMEWORK_APK=${ANDROID_FRAMEWORK_APK:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
JAVA=${JAVA_HOME:+$JAVA_HOME/bin/}java
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res
APP_ASSETS=$BASEDIR/src/main/assets

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_APK" ] || { echo "$FRAMEWORK_APK missing: apt-get install -y android-framework-res" >&2; exit 1; }

AARS=$BUILD/aars
LIB_RES=$BUILD/lib-res
ASSETS=$BUILD/merged-assets
GEN=$BUILD/generated-sources/r
APK=$BUILD/resources.ap_
rm -rf "$AARS" "$LIB_RES" "$ASSETS" "$GEN"
mkdir -p "$AARS" "$LIB_RES" "$ASSETS" "$GEN" "$CLASSES" "$TEST_CLASSES/com/android/tools"

read_list() { if [ -n "$1" ] && [ -f "$1" ]; then { tr ":" "\n" < "$1"; echo; } | sed "/^[[:space:]]*$/d"; fi; }
mapfile -t MAIN_AARS < <(read_list "$AAR_LIST")
mapfile -t TEST_ONLY_AARS < <(read_list "$TEST_AAR_LIST" | grep -vxF -f <(read_list "$AAR_LIST") || true)

# 1. unpack (one JVM per list)
"$JAVA" "$BASEDIR/build-tools/Unaar.java" "$AARS" "$CLASSES" "${MAIN_AARS[@]}"
[ ${#TEST_ONLY_AARS[@]} -eq 0 ] || "$JAVA" "$BASEDIR/build-tools/Unaar.java" "$AARS/test-only" "$TEST_CLASSES" "${TEST_ONLY_AARS[@]}"

pkg_of() { # package attribute of a text AndroidManifest.xml (aars store it as text)
  sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$1" | head -n1
}

# 2. library res, in Maven order (aapt: the first -S wins on duplicates, so app first, then dependents
#    before their dependencies as Maven lists them)
RES_ARGS=()
EXTRA_PKGS=()
LIB_RTXT=()
for aar in "${MAIN_AARS[@]}"; do
  name=$(basename "$aar" .aar)
  dir=$AARS/$name
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    cp -r "$dir/res" "$LIB_RES/$name"
    RES_ARGS+=(-S "$LIB_RES/$name")
  fi
  if [ -d "$dir/assets" ]; then cp -r "$dir/assets/." "$ASSETS/"; fi
  # a library needs an R class iff its R.txt (the symbols its code may use) is non-empty
  if [ -s "$dir/R.txt" ]; then
    p=$(pkg_of "$dir/AndroidManifest.xml")
    if [ -n "$p" ]; then EXTRA_PKGS+=("$p"); LIB_RTXT+=("$p=$dir/R.txt"); else echo "WARN: no package in $dir/AndroidManifest.xml" >&2; fi
  fi
done

# aapt2-only syntax in aar values.xml that aapt1 rejects:
#   <id name="x"/>  (savedstate 1.1+, lifecycle 2.3+)              -> <item type="id" name="x"/>
#   <attr format="dimension" name="android:translationX"/> inside a declare-styleable
#   (constraintlayout 2.1: re-declares a framework attr's format)  -> <attr name="android:translationX"/>
if [ -n "$(ls -A "$LIB_RES")" ]; then
  find "$LIB_RES" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
    {} +
  # forward references to ids declared later in the same layout (material 1.4): aapt1 wants "@+id/"
  find "$LIB_RES" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
fi

if [ -d "$APP_ASSETS" ]; then cp -r "$APP_ASSETS/." "$ASSETS/"; fi
ASSET_ARGS=()
if [ -n "$(ls -A "$ASSETS")" ]; then ASSET_ARGS=(-A "$ASSETS"); fi
ALL_EXTRA=()
if [ -n "$EXTRA_R_PACKAGES" ]; then IFS=':' read -r -a ALL_EXTRA <<< "$EXTRA_R_PACKAGES"; fi
if [ "${R_MODE:-}" = extra-packages ]; then ALL_EXTRA+=("${EXTRA_PKGS[@]}"); fi
EXTRA_ARGS=()
if [ -n "$R_PACKAGE" ]; then EXTRA_ARGS+=(--custom-package "$R_PACKAGE"); fi
if [ ${#ALL_EXTRA[@]} -gt 0 ]; then EXTRA_ARGS+=(--extra-packages "$(IFS=:; echo "${ALL_EXTRA[*]}")"); fi

# 3. aapt. All R ids are final constants (the app needs that for switch/case on R.id); library
#    bytecode was compiled against non-final R fields, so it reads them at run time and gets these.
"$AAPT" package -f -m \
  --auto-add-overlay \
  --no-version-vectors \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_APK" \
  -S "$APP_RES" "${RES_ARGS[@]}" \
  "${ASSET_ARGS[@]}" \
  -J "$GEN" \
  --output-text-symbols "$BUILD" \
  "${EXTRA_ARGS[@]}" \
  -F "$APK"

if [ "${R_MODE:-}" != extra-packages ] && [ ${#LIB_RTXT[@]} -gt 0 ]; then
  "$JAVA" "$BASEDIR/build-tools/LibR.java" "$BUILD/R.txt" "$GEN" "${LIB_RTXT[@]}"
fi

# 4. Robolectric "build system API" file (binary resources mode reads manifest + apk + package)
APP_PKG=${R_PACKAGE:-$(pkg_of "$MANIFEST")}
cat > "$TEST_CLASSES/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_merged_assets=$ASSETS
android_resource_apk=$APK
android_custom_package=$APP_PKG
EOF
echo "android-res: ${#MAIN_AARS[@]} aars (+${#TEST_ONLY_AARS[@]} test-only), ${#EXTRA_PKGS[@]} library R packages -> $APK"
