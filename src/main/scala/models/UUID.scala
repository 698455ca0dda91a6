package models

import play.api.libs.json._

/** An id: any path segment. */
case class UUID(stringify: String)

object UUID {
  def generate() = UUID(java.util.UUID.randomUUID.toString)
  implicit val writes = Writes[UUID](id => JsString(id.stringify))
}
