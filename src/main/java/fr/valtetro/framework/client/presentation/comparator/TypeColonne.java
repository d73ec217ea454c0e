package fr.valtetro.framework.client.presentation.comparator;

/**
 * Types des colonnes des {@link TableViewer}
 * 
 */
public enum TypeColonne
{
  /** Type entier interprété comme si une valeur vide est l'entier minimum */
  ENTIER_MIN,

  /** Type entier interprété comme si une valeur vide est l'entier maximum */
  ENTIER_MAX,

  /** Type string */
  STRING,

  /** Type string au format temps */
  TEMPS,

  /** Date-heure */
  DATE_HEURE;

}
