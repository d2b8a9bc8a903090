#!/usr/bin/env bash
# Links the app's resources and those of the unpacked AARs with Debian's aapt: writes the resource APK and
# the R classes of the library packages that read their own resources, and the file through which
# Robolectric finds the app (com/android/tools/test_config.properties).
set -euo pipefail
target=$1 aars=$2 framework=$3
res=$target/aar-res gen=$target/generated-sources/r
rm -rf "$res" "$gen" && mkdir -p "$aars" "$res" "$gen" "$target/robolectric/com/android/tools"
# Each AAR in a folder of its own: their META-INF/*.kotlin_module files share names.
for file in "$target"/aar-files/*.aar; do
  dir=$aars/$(basename "$file" .aar)
  [ "$dir" -nt "$file" ] || { rm -rf "$dir"; unzip -qo "$file" 'classes.jar' 'libs/*' 'res/*' R.txt AndroidManifest.xml -d "$dir" 2>/dev/null || [ -d "$dir" ]; }
done
dirs=() packages=()
for aar in "$aars"/*/; do
  name=$(basename "$aar")
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    cp -r "$aar/res" "$res/$name"
    # aapt 1 knows neither <id name=".."/> in values nor attributes newer than the framework it links against.
    find "$res/$name" -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#[[:space:]]android:lStar="[^"]*"##g' -e '/<attr name="android:lStar"/d' {} +
    dirs+=(-S "$res/$name")
  fi
  if [ -s "$aar/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    case "$pkg" in ""|coil3.core|com.patrykandpatrick.vico.views) ;; *) packages+=("$pkg") ;; esac
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${dirs[@]}" \
  -I "$framework" -F "$target/resources.apk" -J "$gen" \
  --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)"
# The app's own R class is the committed one, whose ids public.xml keeps.
rm -f "$gen/com/example/wezesha/R.java"
cat > "$target/robolectric/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.apk
android_custom_package=com.example.wezesha
PROPS
