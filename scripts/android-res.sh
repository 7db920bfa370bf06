#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin has
# copied every AAR to target/aars/<artifactId>-<version>.aar (unzipped here).
#  1. AAR classes.jar (+ libs/*.jar) -> target/classes   (javac/kotlinc/surefire see them there)
#  2. aapt: R.java for the app package and every AAR package -> target/generated-sources/r
#           resources apk -> target/resources.ap_ ; manifest -> target/merged/AndroidManifest.xml
set -euo pipefail
basedir=$1; target=$2; framework=$3
aars=$target/aars; classes=$target/classes; gen=$target/generated-sources/r
stamp=$target/aars/.android-res.stamp
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework missing: apt-get install -y android-framework-res" >&2; exit 1; }

# unzip each target/aars/X.aar to target/aars/X/ (once)
for a in "$aars"/*.aar; do
  d=${a%.aar}
  if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
    # aapt1 (Debian, v10) can't read two things newer AGP writes into AAR values:
    #  <id name="x"/>                      -> <item type="id" name="x"/>
    #  <attr format="f" name="android:x"/> -> <attr name="android:x"/> (re-declaring a framework attr)
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    fi
  fi
done
# up to date? (inputs: app res + manifest + the set of AARs)
if [ -f "$stamp" ] && [ -f "$target/resources.ap_" ] && [ -d "$gen" ] \
   && [ -z "$(find "$basedir/src/main/res" "$basedir/src/main/AndroidManifest.xml" "$aars" -newer "$stamp" -print -quit 2>/dev/null)" ]; then
  echo "android-res: up to date"; exit 0
fi

mkdir -p "$classes" "$gen" "$target/merged"
resdirs=(); pkgs=()
for d in $(ls -d "$aars"/*/ | sort); do
  d=${d%/}
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$classes"; fi
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$classes"; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then resdirs+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
# aapt1 rejects forward references '@id/x' that no '@+id/x' or <item type="id"> declares
# (aapt2 allows them; material 1.4 has some): declare every referenced id once more.
idsres=$target/aar-ids/res; mkdir -p "$idsres/values"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  for r in "${resdirs[@]}"; do [ "$r" = -S ] || echo "$r"; done \
    | xargs -r grep -rhoE '@\+?id/[A-Za-z0-9_.]+' 2>/dev/null | sed -E 's#@\+?id/##' | sort -u \
    | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > "$idsres/values/ids.xml"
resdirs+=(-S "$idsres")
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

cp "$basedir/src/main/AndroidManifest.xml" "$target/merged/AndroidManifest.xml"
rm -rf "$gen"; mkdir -p "$gen"
appres=(); [ -d "$basedir/src/main/res" ] && appres=(-S "$basedir/src/main/res")
assets=(); [ -d "$basedir/src/main/assets" ] && assets=(-A "$basedir/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$target/merged/AndroidManifest.xml" \
  "${appres[@]}" "${resdirs[@]}" "${assets[@]}" \
  -I "$framework" \
  --extra-packages "$extra" \
  -J "$gen" \
  -F "$target/resources.ap_"
touch "$stamp"
echo "android-res: $(( ${#resdirs[@]} / 2 )) AAR res dirs, packages: $extra"
