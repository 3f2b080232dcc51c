#!/usr/bin/env bash
# The Android part of the Maven build (generate-sources): unpacks the AARs that the dependency
# plugin copied to target/aar, compiles the resources with Debian's aapt into target/app.ap_ and
# the R classes, and tells Robolectric where the manifest and the resource APK are.
set -euo pipefail
t=target
res=(-S src/main/res)
packages=()
for scope in main test; do
    out=$t/classes
    [ $scope = test ] && out=$t/test-classes
    mkdir -p $out
    for aar in $t/aar/$scope/*.aar; do
        dir=$t/aar-x/$(basename "$aar" .aar)
        [ $scope = test ] && [ -d "$dir" ] && continue
        rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
        unzip -qo "$dir/classes.jar" -d $out
        [ $scope = test ] || [ ! -d "$dir/res" ] && continue
        # This aapt reads neither <id name=".."/> nor API 31's android:lStar.
        find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i \
            -e 's#<id name="\([^"]*\)"\s*/>#<item name="\1" type="id"/>#g' -e '/"android:lStar"/d' {} +
        res+=(-S "$dir/res")
        [ -s "$dir/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    done
done
mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -F $t/app.ap_ -J $t/generated-sources/r \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/app.ap_
android_custom_package=com.lordeza.appm
EOF
