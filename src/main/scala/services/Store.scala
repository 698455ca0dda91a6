package services

/** A thread-safe list of items in the order they were added, kept in memory while the server runs. */
class Store[T] {
  @volatile private var items = Vector.empty[T]
  def all = items
  def find(p: T => Boolean) = items.find(p)
  def add(item: T) = synchronized { items :+= item; item }
  def update(p: T => Boolean)(change: T => T) = synchronized {
    val at = items.indices.filter(i => p(items(i)))
    at.foreach(i => items = items.updated(i, change(items(i))))
    at.map(items)
  }
  def remove(p: T => Boolean) = synchronized { val (out, in) = items.partition(p); items = in; out }
}
