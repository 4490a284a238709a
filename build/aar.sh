#!/usr/bin/env bash
# Run from target/: unpacks the AARs of aar/ and aar-test/ and puts their classes into classes/
# and test-classes/; Debian's aapt then makes the R classes and resources.ap_ from src/main/res
# and the main AARs' res.
set -e
shopt -s nullglob
unpack() {
  for a in "$1"/*.aar; do
    d=${a%.aar}; rm -rf "$d"; unzip -qo "$a" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$2"; fi
    # aapt v1 does not read the short <id name="x"/> form
    for f in "$d"/res/values*/*.xml; do sed -i 's/<id /<item type="id" /g; s#</id>#</item>#g' "$f"; done
  done
}
unpack aar classes
unpack aar-test test-classes
res=(); pkgs=()
for d in aar/*/; do
  [ -d "$d/res" ] || continue
  res+=(-S "$d/res"); pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S ../src/main/res "${res[@]}" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J generated-sources/r -F resources.ap_
