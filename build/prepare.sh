#!/usr/bin/env bash
# Does what Maven can't for an Android app: puts the AARs' classes on the class path (target/classes),
# links src/main/res with the AARs' resources through Debian's aapt (API 29 framework), writes the R
# classes of the app and of every library, and tells Robolectric where the linked resources are.
# Run by Maven in generate-sources (pom.xml); needs packages aapt and android-framework-res.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
if [ ! -f $T/aar-x/.done ] || [ pom.xml -nt $T/aar-x/.done ]; then
  rm -rf $T/aar-x $T/res-aar; mkdir -p $T/aar-x $T/classes
  for a in $T/aar/*.aar; do
    d=$T/aar-x/$(basename "$a" .aar); unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qqo "$j" -d $T/classes -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/versions/*' 'module-info.class' 2>/dev/null || true
    done
  done
  python3 build/fixres.py $T/aar-x $T/res-aar > $T/aar-x/packages.txt
  touch $T/aar-x/.done
fi
rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r $T/assets
ASSETS=src/main/assets; [ -d $ASSETS ] || ASSETS=$T/assets
args=(); for r in $T/res-aar/*/; do args+=(-S "$r"); done
# Debian's aapt has no navigation resource type: the graphs in src/main/navigation are linked as
# xml resources, and R.navigation (below) names the same ids.
NAV=src/main/navigation; rm -rf $T/res-nav
if [ -d $NAV ]; then mkdir -p $T/res-nav/xml; cp $NAV/*.xml $T/res-nav/xml/; args=(-S $T/res-nav "${args[@]}"); fi
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res "${args[@]}" -I $FW -A "$ASSETS" -J $T/generated-sources/r \
  --extra-packages "$(sort -u $T/aar-x/packages.txt | grep -vx app.hallow.android | paste -sd:)" \
  -F $T/resources.ap_
[ -d $NAV ] && python3 - $T/generated-sources/r/app/hallow/android/R.java $NAV <<'PY'
import os, re, sys
path, nav = sys.argv[1], sys.argv[2]
r = open(path).read()
xml = re.search(r'public static final class xml \{(.*?)\n    \}', r, re.S).group(1)
ids = dict(re.findall(r'public static final int (\w+)=(0x[0-9a-f]+);', xml))
names = sorted(f[:-4] for f in os.listdir(nav) if f.endswith('.xml'))
body = ''.join(f'        public static final int {n}={ids[n]};\n' for n in names)
r = r.replace('    public static final class xml {', '    public static final class navigation {\n' + body + '    }\n    public static final class xml {', 1)
open(path, 'w').write(r)
PY
python3 build/fixres.py --patch-r $T/generated-sources/r $T/res-aar
find $T/generated-sources/r -name R.java > $T/r-sources.txt
javac -nowarn -encoding UTF-8 -d $T/classes @$T/r-sources.txt
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$ASSETS
android_custom_package=app.hallow.android
PROPS
