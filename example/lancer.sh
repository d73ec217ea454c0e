#!/usr/bin/env bash
# Lance le plug-in d'exemple dans le workbench Eclipse 4.38, sous Equinox : lancer.sh [fichier de scores]
# Avec --tests, lance à sa place l'application de test du workbench (fragment de src/test/workbench)
# et sort avec son code. Le framework doit être installé avant (mvn install à la racine). Le serveur de
# jeu est celui de la propriété jeu.serveur : JEU_SERVEUR, par défaut localhost (stubs/ServeurEcho.java),
# qui ne parle que TCP en clair : jeu.tcp l'autorise.
set -euo pipefail
cd "$(dirname "$0")"
application=fr.valtetro.exemple.application
dossiers=(plugins)
if [ "${1:-}" = --tests ]; then
  application=fr.valtetro.exemple.tests
  dossiers+=(tests)
  set -- ../src/test/workbench/scores.txt
fi
[ $# -gt 0 ] && set -- "$(realpath "$1")" "${@:2}"
mvn -B -q package
eclipse=$PWD/target/eclipse
cd "$eclipse"

# Les jars qui ne sont pas des bundles, enveloppés par bnd sous les noms que requièrent les bundles.
envelopper() { # dossier jar nom-symbolique version [Import-Package]
  [ -f "$1/$3-$4.jar" ] && return
  printf '%s\n' "Export-Package: *;version=$4" "Import-Package: ${5:-*;resolution:=optional}" > "a-envelopper/$3.bnd"
  java -jar a-envelopper/biz.aQute.bnd-7.1.0.jar wrap -f -b "$3" -v "$4" -p "a-envelopper/$3.bnd" -o "$1/$3-$4.jar" "a-envelopper/$2"
}
batik='org.apache.batik.*, *;resolution:=optional'
envelopper plugins batik-css-1.19.jar org.apache.batik.css 1.19.0 "$batik"
envelopper plugins batik-util-1.19.jar org.apache.batik.util 1.19.0 "$batik"
envelopper plugins batik-i18n-1.19.jar org.apache.batik.i18n 1.19.0
envelopper plugins batik-constants-1.19.jar org.apache.batik.constants 1.19.0
envelopper plugins xml-apis-ext-1.3.04.jar org.w3c.css.sac 1.3.0
envelopper tests junit-4.13.2.jar junit 4.13.2
envelopper tests hamcrest-core-1.3.jar org.hamcrest.core 1.3.0

# configuration/config.ini : tous les bundles, ceux du démarrage lancés.
bundles=()
for jar in $(printf '%s/*.jar ' "${dossiers[@]}"); do
  case $jar in
    */org.eclipse.osgi-*) continue ;;
    */org.apache.felix.scr-*|*/org.eclipse.equinox.common-*|*/org.eclipse.equinox.event-*) debut=@2:start ;;
    */org.eclipse.core.runtime-*) debut=@4:start ;;
    *) debut= ;;
  esac
  bundles+=("reference:file:$eclipse/$jar$debut")
done
mkdir -p configuration
cat > configuration/config.ini <<FIN
osgi.framework=platform:/base/$(ls plugins/org.eclipse.osgi-*.jar)
osgi.bundles=$(IFS=,; echo "${bundles[*]}")
osgi.bundles.defaultStartLevel=4
eclipse.application=$application
FIN

espace=espace
if [ "$application" = fr.valtetro.exemple.tests ]; then
  espace=espace-tests
  rm -rf "$espace"
fi
exec java -Djeu.serveur="${JEU_SERVEUR:-localhost}" -Djeu.tcp=true -jar org.eclipse.equinox.launcher-*.jar \
  -configuration configuration -clean -data "$espace" -consoleLog -nosplash "$@"
