#!/usr/bin/env bash
# Lance le plug-in d'exemple dans le workbench Eclipse 4.38, sous Equinox : lancer.sh [fichier de scores]
# Avec --tests, lance à sa place l'application de test du workbench et sort avec son code.
# Le framework doit être installé avant (mvn install à la racine). Le serveur de jeu est celui de la
# propriété jeu.serveur : JEU_SERVEUR, par défaut localhost (le stand-in stubs/ServeurEcho.java).
set -euo pipefail
cd "$(dirname "$0")"
application=fr.valtetro.exemple.application
profil=()
if [ "${1:-}" = --tests ]; then
  application=fr.valtetro.exemple.tests
  profil=(-Ptests)
  shift
fi
[ $# -gt 0 ] && set -- "$(realpath "$1")" "${@:2}"
mvn -B -q package "${profil[@]}"
eclipse=$PWD/target/eclipse
cd "$eclipse"

# Les jars qui ne sont pas des bundles, enveloppés par bnd sous les noms que requièrent ceux d'Eclipse.
envelopper() { # jar nom-symbolique version [en-têtes bnd]
  [ -f "plugins/$2-$3.jar" ] && return
  printf '%s\n' "Export-Package: *;version=$3" "${4:-Import-Package: *;resolution:=optional}" > a-envelopper/$2.bnd
  java -jar a-envelopper/biz.aQute.bnd-7.1.0.jar wrap -f -b "$2" -v "$3" -p "a-envelopper/$2.bnd" -o "plugins/$2-$3.jar" "a-envelopper/$1"
}
batik='Import-Package: org.apache.batik.*, org.w3c.css.sac.*, *;resolution:=optional'
envelopper batik-css-1.19.jar org.apache.batik.css 1.19.0 "$batik"
envelopper batik-util-1.19.jar org.apache.batik.util 1.19.0 "$batik"
envelopper batik-i18n-1.19.jar org.apache.batik.i18n 1.19.0
envelopper batik-constants-1.19.jar org.apache.batik.constants 1.19.0
envelopper xml-apis-ext-1.3.04.jar org.w3c.css.sac 1.3.0
for jar in junit-4.13.2 hamcrest-core-1.3; do
  [ -f a-envelopper/$jar.jar ] && envelopper $jar.jar ${jar%-*} ${jar##*-}
done

# configuration/config.ini : tous les bundles de plugins/, ceux du démarrage lancés.
bundles=()
for jar in plugins/*.jar; do
  case $jar in
    */org.eclipse.osgi-*) continue ;;
    */org.apache.felix.scr-*|*/org.eclipse.equinox.common-*|*/org.eclipse.equinox.event-*) debut=@2:start ;;
    */org.eclipse.core.runtime-*) debut=@4:start ;;
    *) debut= ;;
  esac
  bundles+=("reference:file:$eclipse/$jar$debut")
done
mkdir -p configuration
osgi=$(ls plugins/org.eclipse.osgi-*.jar)
cat > configuration/config.ini <<FIN
osgi.framework=platform:/base/$osgi
osgi.bundles=$(IFS=,; echo "${bundles[*]}")
osgi.bundles.defaultStartLevel=4
eclipse.application=$application
FIN

if [ "$application" != fr.valtetro.exemple.application ]; then
  rm -rf espace-tests
  set -- -data espace-tests -clearPersistedState "$@"
else
  set -- -data espace "$@"
fi
exec java -Djeu.serveur="${JEU_SERVEUR:-localhost}" -jar org.eclipse.equinox.launcher-*.jar \
  -configuration configuration -consoleLog -nosplash "$@"
