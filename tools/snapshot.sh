#!/usr/bin/env bash
# After a green `mvn compile`: freezes target/classes, the staged library resources and the class path for tools/check.sh.
set -e
cd "$(dirname "$0")/.."; S=$PWD/${CHECK_SNAPSHOT:-target/check-snapshot}
rm -rf $S.new; mkdir -p $S.new
cp -r target/classes $S.new/classes
cp -r target/aapt/res $S.new/aapt-res
cp target/kotlin-plugins/*.jar $S.new/
mvn -B -q dependency:build-classpath -Dmdep.outputFile=$S.new/cp.txt -Dmdep.includeScope=compile >/dev/null
ln -sf ~/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar $S.new/android-all.jar
touch $S.new/stamp
rm -rf $S.old; [ -d $S ] && mv $S $S.old; mv $S.new $S; rm -rf $S.old
echo snapshot done
