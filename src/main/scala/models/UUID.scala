package models

import play.api.libs.json._

/** The id of a dataset, folder, file, logo, space, definition, metadata entry or curation: any path segment. */
case class UUID(stringify: String)

object UUID {
  def generate() = UUID(java.util.UUID.randomUUID.toString)
  implicit val writes = Writes[UUID](id => JsString(id.stringify))
}
