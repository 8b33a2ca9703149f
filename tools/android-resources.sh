#!/bin/bash
# Build step run by Maven (generate-sources): unpacks the AARs that Maven copied to target/aars,
# puts their classes on the class path (main ones in target/classes, test ones in
# target/test-classes) and compiles the app's and the AARs' resources with Debian's aapt into R.java
# files (target/generated-sources/aapt) and target/resources.ap_, the package Robolectric loads.
set -euo pipefail
T="$1"
ROOT="$(cd "$(dirname "$0")/.." && pwd)"
FW=/usr/share/android-framework-res/framework-res.apk
GEN="$T/generated-sources/aapt"
rm -rf "$T/aar" "$GEN"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$GEN"

unpack() { # $1: folder of .aar files, $2: where their classes go
  for a in "$1"/*.aar; do
    [ -f "$a" ] || continue
    d="$T/aar/$(basename "$a" .aar)"
    unzip -qo "$a" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$2"; fi
    for j in "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi; done
  done
}
unpack "$T/aars/main" "$T/classes"
unpack "$T/aars/test" "$T/test-classes"

# aapt 1 refuses some aapt2-only syntax of the AARs' resources: rewrite it, and leave out the
# folders for API 30 and above (they use framework resources newer than framework-res.apk).
RES=(-S "$ROOT/src/main/res")
PKGS=()
for d in "$T"/aar/material-* "$T"/aar/appcompat-1* "$T"/aar/*; do
  [ -d "$d/res" ] || continue
  case " ${RES[*]} " in *" $d/res "*) continue ;; esac
  find "$d/res" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])$' -exec rm -rf {} +
  find "$d/res" -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"( */>|></id>)#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]*")( +format="[^"]*")#\1#g' \
    -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' \
    -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' \
    -e 's#"@id/#"@+id/#g' {} +
  RES+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    PKGS+=("$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay --no-version-vectors -I "$FW" \
  -M "$ROOT/src/main/AndroidManifest.xml" "${RES[@]}" -A "$ROOT/src/main/assets" \
  --custom-package com.galroro.tesla.proxy.update --extra-packages "$EXTRA" \
  -J "$GEN" -F "$T/resources.ap_"

# The first commit's hand-written nested R classes replace these generated ones.
drop() { # $1: R.java, $2: nested class name
  awk -v c="$2" '$0 ~ "^    public static final class " c " \\{" {skip=1} !skip {print} skip && /^    };?$/ {skip=0}' "$1" > "$1.tmp"
  mv "$1.tmp" "$1"
}
drop "$GEN/androidx/drawerlayout/R.java" styleable
drop "$GEN/androidx/recyclerview/R.java" styleable
drop "$GEN/androidx/lifecycle/runtime/R.java" id
