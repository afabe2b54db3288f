#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs Maven copied to target/aars, has aapt make R and
# the resource apk, writes Robolectric's test_config.properties, and makes the stand-in server's
# certificate, trust store and config copy (see stubs/).
set -euo pipefail
T="$PWD/target"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/aapt" "$T/stubs"
rm -rf "$T/assets" && mkdir -p "$T/assets"
res=() packages=()
unpack() { # aar, where its classes go
  local dir="$T/aar/$(basename "$1" .aar)"
  rm -rf "$dir" && unzip -q -o "$1" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$2"
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"; done
  [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$T/assets/"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt v1 knows no <id name="…"/> shorthand
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name="\([^"]*\)"[^>]*\/>/<item type="id" name="\1"\/>/g' {} +
    res+=(-S "$dir/res")
  fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
}
for aar in "$T"/aars/main/*.aar; do unpack "$aar" "$T/classes"; done
for aar in "$T"/aars/test/*.aar; do
  [ -f "$T/aars/main/$(basename "$aar")" ] || unpack "$aar" "$T/test-classes"
done
cp -r src/main/assets/. "$T/assets/"
extra=$(printf '%s\n' "${packages[@]}" | grep -v '^com.talravex.lyapp$' | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A "$T/assets" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/aapt" --extra-packages "$extra" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.talravex.lyapp
PROPS
# the stand-in server's certificate (both https names) and the trust store the app's JVM uses
if [ ! -f "$T/stubs/trust.p12" ]; then
  keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stub \
    -ext SAN=dns:console-mock.apipost.cn,dns:apis.tianapi.com -storetype PKCS12 \
    -keystore "$T/stubs/server.p12" -storepass changeit -keypass changeit
  keytool -exportcert -rfc -alias stub -keystore "$T/stubs/server.p12" -storepass changeit -file "$T/stubs/server.pem"
  keytool -importcert -noprompt -alias stub -file "$T/stubs/server.pem" -storetype PKCS12 \
    -keystore "$T/stubs/trust.p12" -storepass changeit
fi
cp stubs/config.tsv "$T/stubs/config.tsv"
