#!/bin/bash
# Run by the pom in generate-sources: unpacks the AARs that maven-dependency-plugin copied, compiles
# the app's resources with theirs (aapt), writes the R classes and the resources apk, puts the AARs'
# classes on the class paths and tells Robolectric where the apk and the manifest are.
set -e
T=$PWD/target
rm -rf "$T/aar-x" && mkdir -p "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"
RES=() PKGS=()
for aar in "$T"/aar/*.aar "$T"/aar-test/*.aar; do
    dir=$T/aar-x/$(basename "$(dirname "$aar")")/$(basename "$aar" .aar)
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    case $aar in */aar-test/*) out=$T/test-classes ;; *) out=$T/classes
        if [ -d "$dir/res" ]; then RES+=(-S "$dir/res"); fi
        PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)") ;;
    esac
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$out" -x 'META-INF/*'; fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${RES[@]}" \
    -J "$T/generated-sources/r" -F "$T/resources.apk" --extra-packages "$(IFS=:; echo "${PKGS[*]}")"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<END
android_resource_apk=$T/resources.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=xts.app.refuseclassification
END
