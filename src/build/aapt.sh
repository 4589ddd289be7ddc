#!/usr/bin/env bash
# Puts the classes of each aar on the class path and makes R with Debian's aapt:
# main aars into target/classes, test aars into target/test-aar-classes (surefire adds it).
set -euo pipefail
target=$1
res=() packages=()
for kind in main test; do
  classes=$target/classes; [ $kind = test ] && classes=$target/test-aar-classes
  mkdir -p "$classes"
  for aar in "$target"/aar/$kind/*/*.aar; do
    [ -e "$aar" ] || continue
    dir=${aar%.aar}
    rm -rf "$dir"; unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$classes"
    done
    if [ $kind = main ]; then
      [ -d "$dir/res" ] && res+=(-S "$dir/res")
      packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
    fi
  done
done
manifest=$(dirname "$0")/../main/AndroidManifest.xml
mkdir -p "$target/generated-sources/r" "$target/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M "$manifest" \
  -I /usr/share/android-framework-res/framework-res.apk -S "$(dirname "$0")/../main/res" "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$(realpath "$manifest")
android_custom_package=com.mivavia.carter.pixpal
PROPS
