#!/usr/bin/env bash
# The Android resource step of the Maven build: puts the classes of the unpacked AARs on the class
# path, makes R with Debian's aapt from the app's and the AARs' resources, packages them for
# Robolectric and writes the test_config.properties that Robolectric reads.
set -euo pipefail
B=${1:?build directory}
top=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$B/classes" "$B/test-classes/com/android/tools" "$B/generated-sources/r"

res_args=() packages=(com.jalsafen.nielsenplayer com.jalsafen.webview com.jalsafen.rewardsredemption)
for file in "$B"/aar/*.aar; do
  aar=${file%.aar}/
  [ -d "$aar" ] || (mkdir -p "$aar" && cd "$aar" && jar xf "$file")
  for jar in "$aar"classes.jar "$aar"libs/*.jar; do
    [ -f "$jar" ] && (cd "$B/classes" && jar xf "$jar")
  done
  rm -rf "$B/classes/META-INF"
  [ -d "$aar"res ] && [ -n "$(ls -A "$aar"res)" ] && res_args+=(-S "$aar"res)
  if [ -s "$aar"R.txt ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar"AndroidManifest.xml | head -n 1)")
  fi
done

for file in "$B"/aar-test/*.aar; do
  (cd "$B/test-classes" && unzip_dir=$(mktemp -d) && (cd "$unzip_dir" && jar xf "$file" classes.jar) \
    && jar xf "$unzip_dir/classes.jar" && rm -rf "$unzip_dir" META-INF)
done

assets=()
[ -d "$top/src/main/assets" ] && assets=(-A "$top/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$top/src/main/AndroidManifest.xml" -S "$top/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$B/generated-sources/r" -F "$B/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"

cat > "$B/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$B/resources.ap_
android_custom_package=com.jalsafen.livetv.aphone
PROPS
