#!/usr/bin/env bash
# Maven's generate-sources step: puts the classes of the AARs on the class paths and makes the
# app's R and the resources apk with Debian's aapt; Robolectric finds them in test_config.properties.
set -euo pipefail
framework=$1
cd "$(dirname "$0")/.."
root=$(pwd)
aars=target/aar gen=target/generated-sources/r conf=target/generated-test-resources/com/android/tools
rm -rf "$aars" "$gen"
mkdir -p "$aars" "$gen" "$conf" target/classes target/test-classes
main=$(tr ':' '\n' < target/aar-main.txt)
res=() packages=()
for aar in $(tr ':' '\n' < target/aar-test.txt); do
    dir=$aars/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    dest=target/test-classes
    grep -qxF "$aar" <<< "$main" && dest=target/classes
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$dest" -x 'META-INF/MANIFEST.MF'
    done
    [ "$dest" = target/classes ] && [ -d "$dir/res" ] || continue
    # aapt v1 rejects some newer resource syntax; these rewrites keep the meaning.
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' {} +
    find "$dir/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    if [ -s "$dir/R.txt" ] && [ "$(unzip -p "$dir/classes.jar" | grep -ac "${pkg//.//}/R\\$" || true)" != 0 ]; then
        packages+=("$pkg")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml -I "$framework" \
    -S src/main/res "${res[@]}" -A src/main/assets -J "$gen" --extra-packages "$extra" \
    -F target/resources.ap_
cat > "$conf/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$root/target/resources.ap_
android_custom_package=com.bralevan.merclock
PROPS
