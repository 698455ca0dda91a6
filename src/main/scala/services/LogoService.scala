package services

import models.UUID
import play.api.libs.json._

/** An image stored under a path and a name; showText says whether the name is shown as text beside it. */
case class Logo(id: UUID, path: String, name: String, contentType: String, showText: Boolean, bytes: Array[Byte])

object Logo {
  implicit val writes = Writes[Logo](l => Json.obj("id" -> l.id, "path" -> l.path, "name" -> l.name, "contentType" -> l.contentType, "showText" -> l.showText))
}

object LogoService extends Store[Logo] {
  def save(logo: Logo) = synchronized { remove(l => l.path == logo.path && l.name == logo.name); add(logo) }
}
