/*
 * Empty marker superclass that bounds the entity types BaseDao accepts.
 */
package ir.pellalia.monolyticsdk.storage;

public class BaseEntity {

}
