#!/usr/bin/env bash
# The start command: runs the app's Application and RouterActivity under Robolectric and writes
# what the screen then shows (screen.png, screen.txt) to OUT_DIR.
# usage: bash build/start.sh OUT_DIR [DEEPLINK] [--signed-in]
set -euo pipefail
cd "$(dirname "$0")/.."
out="" link="" user="new"
for a in "$@"; do
  case "$a" in
    --signed-in) user="signed-in" ;;
    *) if [ -z "$out" ]; then out="$a"; else link="$a"; fi ;;
  esac
done
[ -n "$out" ] || { echo "usage: bash build/start.sh OUT_DIR [DEEPLINK] [--signed-in]" >&2; exit 2; }
mkdir -p "$out"; out="$(cd "$out" && pwd)"
bash build/test.sh -q -Dtest=start.StartApp -Dsurefire.failIfNoSpecifiedTests=false \
  -Dstart.out="$out" -Dstart.deeplink="$link" -Dstart.user="$user"
echo "screen: $out/screen.png, $out/screen.txt"
