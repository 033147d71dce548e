#!/usr/bin/env bash
# Compiles the app's and the unpacked AARs' resources with Debian's aapt:
#  - target/generated-sources/r : R.java for the app package and for every AAR package
#  - target/android/resources.ap_ : the binary resources apk Robolectric loads
set -euo pipefail
BASEDIR=$1; TARGET=$2; FRAMEWORK=$3
OUT=$TARGET/android; GEN=$TARGET/generated-sources/r
rm -rf "$OUT/res-libs" "$GEN"; mkdir -p "$OUT/res-libs" "$GEN"

# Unpack each AAR copied by maven-dependency-plugin, then put the classes of its classes.jar
# (and libs/*.jar) into the output directory of its scope, which is on Maven's class paths.
for scope in main test; do
  classes=$TARGET/classes; [ $scope = test ] && classes=$TARGET/test-classes
  mkdir -p "$classes"
  for f in "$TARGET"/aar/$scope-files/*.aar; do
    [ -e "$f" ] || continue
    # test-files holds every AAR (scope test includes compile): keep only the test-only ones
    [ $scope = test ] && [ -e "$TARGET/aar/main-files/$(basename "$f")" ] && continue
    dir=$TARGET/aar/$scope/$(basename "$f" .aar)
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$f" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -e "$jar" ]; then unzip -q -o "$jar" -d "$classes"; fi
    done
  done
done

res_args=(-S "$BASEDIR/src/main/res")
packages=(app pda.ymtp.pzt.mbwzdw)
for aar in "$TARGET"/aar/main/*/; do
  name=$(basename "$aar")
  if [ -f "$aar/AndroidManifest.xml" ] && [ -s "$aar/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    cp -r "$aar/res" "$OUT/res-libs/$name"
    res_args+=(-S "$OUT/res-libs/$name")
  fi
done
# AAR values are written for aapt2; aapt (v1) wants <item type="id"> instead of <id>.
# framework-res.apk is Android 10 (API 29) and has no android:lStar (API 31), which androidx.core's
# <declare-styleable name="ColorStateListItem"> names: aapt -J fails with "unable to find attribute
# android:lStar". Declare a local attr "android_lStar" instead, so that R.styleable still has the field
# ColorStateListItem_android_lStar that androidx.core's classes refer to.
find "$OUT/res-libs" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g'

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
echo "aapt: $(( ${#res_args[@]} / 2 )) res dirs, extra packages: $extra"
aapt package -f -m --auto-add-overlay \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  "${res_args[@]}" \
  -I "$FRAMEWORK" \
  -J "$GEN" \
  --extra-packages "$extra" \
  -F "$OUT/resources.ap_"
echo "aapt: wrote $OUT/resources.ap_ and $(find "$GEN" -name R.java | wc -l) R.java files"
