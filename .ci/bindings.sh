#!/usr/bin/env bash
# Lists the ButterKnife *_ViewBinding sources whose target class is in the build (target/classes),
# for the pom's second javac pass: ButterKnife finds a binding by reflection, so nothing references it.
set -euo pipefail
base="$(cd "$(dirname "$0")/.." && pwd)"; classes="$1"; out="$2"
cd "$base/src/main/java"
: > "$out"
find . -name '*_ViewBinding.java' | sed 's|^\./||' | sort | while read -r f; do
  if [ -f "$classes/${f%_ViewBinding.java}.class" ]; then
    echo "$f" >> "$out"
    # always recompiled: the binding inlines R ids, which change when resources do
    rm -f "$classes/${f%.java}.class" "$classes/${f%.java}"\$*.class
  fi
done
exit 0
