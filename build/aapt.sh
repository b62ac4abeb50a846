#!/bin/sh
# usage: aapt.sh <target-dir> <manifest> <app res dir> <dir holding the AARs (any depth)>
# Builds <target>/generated-sources/r/**/R.java and <target>/app.ap_ with Debian's aapt v1.
# Each AAR's res is an overlay (-S); an R class is generated for each AAR's package and for the
# app's own packages that name an R (--extra-packages), but for a package whose R the tree holds.
set -e
T="$1"; M="$2"; RES="$3"; AARS="$4"
HERE=$(cd "$(dirname "$0")" && pwd)
SRC="$HERE/../src/main/java"
APP_PKGS="app.core bl com.vallevan.lib com.galrator.tv.yst.video com.vallevan.cts com.vallevan.tab
 com.ralsadex.app.update.sdk tv.danmaku.biliplayerv2 com.galrator.tv.tribe app tv.danmaku.bili.resizablelayout
 com.galrator.tv.ysttab com.vallevan.secondary com.galrator.tv.yst.account.impl com.galrator.tv.yst.account.login
 app.player com.galrator.tv.yst.support com.bilibili.cron com.bilibili.lib.ui com.bilibili.opd.app.bizcommon.context
 com.selnolix.logincenter"
rm -rf "$T/generated-sources/r"
mkdir -p "$T/generated-sources/r" "$T/res-pins/values"
SARGS=""; PKGS=""; LIBRES=""
for p in $APP_PKGS; do PKGS="${PKGS:+$PKGS:}$p"; done
# androidx and the other libraries before the old support library, whose attrs they redefine
for a in $(find "$AARS" -name '*.aar' | sort | grep -v -e '-28\.0\.0' -e 'constraint-layout-1' -e '-1\.1\.1-aar'; find "$AARS" -name '*.aar' | sort | grep -e '-28\.0\.0' -e 'constraint-layout-1' -e '-1\.1\.1-aar'); do
  n=$(basename "$a" .aar); d="$T/aar-res/$n"
  rm -rf "$d"; mkdir -p "$d"
  unzip -qo "$a" 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || true
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ ! -f "$SRC/$(echo "$pkg" | tr . /)/R.java" ] && PKGS="$PKGS:$pkg"
  [ -d "$d/res" ] || continue
  [ -n "$(find "$d/res" -type f | head -1)" ] || continue
  # folders for API 30 and up name framework resources that Debian's framework-res (API 29) lacks
  find "$d/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)' -exec rm -rf {} +
  # aapt v1 has no <id> tag (aapt2 syntax): rewrite to <item type="id">
  find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
  # aapt v1 takes a fraction only in <item type="dimen">
  find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item name="\1" type="dimen">\2</item>#g' {} +
  # aapt v1 rejects a format= on a framework attr used inside <declare-styleable> ("already defined")
  find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<attr format="[^"]*" name="(android:[A-Za-z]+)"#<attr name="\1"#g; s#<attr name="(android:[A-Za-z]+)" format="[^"]*"#<attr name="\1"#g' {} +
  # aapt2 allows forward @id/ references in layouts, aapt v1 does not: declare them with @+id/
  find "$d/res" -path '*/layout*/*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
  # framework attrs newer than Debian's framework-res (API 29): dropped from styleables here,
  # patch-newer-framework-attrs.py puts them back into R.java afterwards
  if grep -rqs '<attr name="android:lStar"' "$d/res"; then
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E '/<attr name="android:lStar"[[:space:]]*\/>/d' {} +
    PATCH_LSTAR=1
  fi
  SARGS="$SARGS -S $d/res"; LIBRES="$LIBRES $d/res"
done
python3 "$HERE/aar-res-fix.py" "$RES" $LIBRES
# the app's assets (src/main/assets, beside res) go into app.ap_, where Robolectric reads them
ASSETS="$(dirname "$RES")/assets"; AARGS=""; [ -d "$ASSETS" ] && AARGS="-A $ASSETS"
python3 "$HERE/type-pins.py" "$RES/values/public.xml" "$RES" $LIBRES > "$T/res-pins/values/public-types.xml"
aapt package -f -m --auto-add-overlay -J "$T/generated-sources/r" -M "$M" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$T/app.ap_" \
  -S "$RES" -S "$T/res-pins" $SARGS $AARGS --extra-packages "$PKGS"
# the manifest's <permission> makes aapt write a Manifest class per package; the tree holds the app's own
rm -f "$T/generated-sources/r/com/galrator/tv/yst/Manifest.java"
if [ -n "$PATCH_LSTAR" ]; then python3 "$HERE/patch-newer-framework-attrs.py" "$T/generated-sources/r"; fi
